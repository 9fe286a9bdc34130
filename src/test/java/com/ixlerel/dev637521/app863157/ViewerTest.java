/*
 * Each test starts the viewer on position 2 through an ActivityController and reads its pages from
 * the pager adapter's fragment cache. The checks cover the opening page and its texts, paging with
 * captions off, a recreate, and the options menu. They also cover sharing through the app's
 * FileProvider, a failed copy, and setting a wallpaper from the menu or a long press.
 */
package com.ixlerel.dev637521.app863157;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * The controller is kept so a test can recreate the activity.
     */
    private ActivityController<Photogallery_1596763776_0daca364df_Content> controller;
    private Photogallery_1596763776_0daca364df_Content viewer;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(Photogallery_1596763776_0daca364df_Content.class,
                new Intent().putExtra("index_position", 2)).setup();
        viewer = controller.get();
    }

    private View page(int position) {
        // Reaches the fragment for a position through the adapter's package-visible cache and
        // returns its view, so that position must already be in the cache.
        return viewer.pagerAdapter.fragmentCache.get(position).get().getView();
    }

    private void waitForPhoto(final int position) throws Exception {
        Screens.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) page(position).findViewById(R.id.photo)).getDrawable() != null;
            }
        });
        // The wait returns quietly on timeout, so this assertion is what fails a slow load.
        assertNotNull(((ImageView) page(position).findViewById(R.id.photo)).getDrawable());
    }

    @Test
    public void opensOnTheGivenPhotoWithItsTitle() throws Exception {
        assertEquals("Photo Gallery", viewer.getTitle().toString());
        // The viewer uses the pinned style, unlike the gallery's unpinned one.
        assertEquals(R.style.DetailOverrides_PinnedNoImage, viewer.getThemeResId());
        assertEquals(View.GONE, viewer.findViewById(R.id.contentAdLayout).getVisibility());
        assertEquals(2, viewer.viewPager.getCurrentItem());
        waitForPhoto(2);
        assertEquals("Blue", ((TextView) page(2).findViewById(R.id.photo_title)).getText().toString());
        assertEquals("A plain blue photo", ((TextView) page(2).findViewById(R.id.photo_caption)).getText().toString());
    }

    @Test
    public void pagesThroughEveryPhotoWithCaptionsOff() throws Exception {
        for (int position = 0; position < 3; position++) {
            // Passing false turns off the smooth scroll, so the page becomes current at once.
            viewer.viewPager.setCurrentItem(position, false);
            waitForPhoto(position);
            // Captions are off, so the caption panel is GONE on every page.
            assertEquals(View.GONE, page(position).findViewById(R.id.caption_panel).getVisibility());
        }
    }

    @Test
    public void captionStateSurvivesARecreate() throws Exception {
        // recreate destroys the activity and rebuilds it from its saved state. The pager must
        // return to page 2, and the rebuilt page must load its photo with a loader it makes
        // itself.
        viewer = controller.recreate().get();
        assertEquals(2, viewer.viewPager.getCurrentItem());
        waitForPhoto(2);
        assertEquals(View.GONE, page(2).findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void optionsMenuOffersWallpaperAndShareButNoCaptions() {
        Menu menu = shadowOf(viewer).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.set_as_wallpaper));
        assertNotNull(menu.findItem(R.id.share));
        // The captions item must be absent from the menu.
        assertNull(menu.findItem(R.id.captions));
    }

    @Test
    public void shareHandsOutTheCurrentPhotoThroughTheFileProvider() throws Exception {
        shadowOf(viewer).clickMenuItem(R.id.share);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent grants read access to its URI, which the receiving app needs to open a
        // FileProvider URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus ".provider", unlike the FileAssetProvider
        // authority the grid shares through.
        assertEquals(viewer.getPackageName() + ".provider", stream.getAuthority());
        assertArrayEquals(Screens.asset(viewer, 2), Screens.read(viewer.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void shareThatCannotCopyThePhotoStartsNothing() throws Exception {
        // A plain file where the files folder should be makes the copy fail, as a full disk would.
        File files = viewer.getFilesDir();
        assertTrue(files.delete() && files.createNewFile());
        shadowOf(viewer).clickMenuItem(R.id.share);
        // With the copy failed, no chooser is started.
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void menuSetsTheCurrentPhotoAsWallpaper() throws Exception {
        Screens.grantStorage(viewer);
        // The menu item acts on the current photo, page 2, which is the third asset.
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The copy in Pictures must match asset index 2 byte for byte.
        assertArrayEquals(Screens.asset(viewer, 2), Screens.read(new FileInputStream(new File(Screens.wallpaperFolder(), "wallpaper.jpg"))));
    }

    @Test
    public void longPressOnThePhotoOpensTheWallpaperAndShareMenu() {
        Screens.grantStorage(viewer);
        // The page's photo view carries the same context menu as the grid, registered by
        // PhotoViewerFragment.
        Screens.chooseFromContextMenu(page(2).findViewById(R.id.photo), "Set as wallpaper");
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
    }

}
