/*
 * Each test starts the gallery activity through Robolectric and works on its grid of three
 * thumbnails as a user would, with taps and with context-menu items picked through Screens. The
 * checks cover the first screen, opening the viewer, sharing through FileAssetProvider, copying
 * and setting wallpapers, and the storage permission flow.
 */
package com.ixlerel.dev637521.app863157;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private Photogallery_1596763776_0daca364df gallery;
    private RecyclerView grid;

    @Before
    public void start() {
        // setup runs the lifecycle up to a visible window, so the grid has laid out its children
        // before the tests read them.
        gallery = Robolectric.buildActivity(Photogallery_1596763776_0daca364df.class).setup().get();
        grid = gallery.findViewById(R.id.recycler);
    }

    /**
     * A child index equals an adapter position here because all three cells are laid out at once,
     * as the first test checks.
     */
    private ImageView thumbnail(int position) {
        return grid.getChildAt(position).findViewById(R.id.thumbnail);
    }

    @Test
    public void opensWithATitleAndASquareThumbnailPerPhoto() throws Exception {
        assertEquals("Photo Gallery", gallery.getTitle().toString());
        assertEquals(R.style.DetailOverrides_UnpinnedNoImage, gallery.getThemeResId());
        // AdLoader hides the ad layout, so it must be GONE.
        assertEquals(View.GONE, gallery.findViewById(R.id.contentAdLayout).getVisibility());
        assertEquals(3, grid.getChildCount());
        // Thumbnails decode in the background, so the loop waits until all three have a drawable.
        Screens.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return thumbnail(0).getDrawable() != null && thumbnail(1).getDrawable() != null
                        && thumbnail(2).getDrawable() != null;
            }
        });
        for (int i = 0; i < 3; i++) {
            assertNotNull(thumbnail(i).getDrawable());
            // A null tag shows that ThumbnailRequest accepted the load for the view it was bound
            // to.
            assertNull(thumbnail(i).getTag());
            // Width equals height, so the cells are square.
            assertEquals(thumbnail(i).getLayoutParams().width, thumbnail(i).getLayoutParams().height);
        }
    }

    @Test
    public void tapOpensTheViewerOnThatPhoto() {
        // Tapping the second cell must start the viewer at index 1 with CLEAR_TOP, so an existing
        // viewer and anything above it are cleared rather than stacked again.
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Photogallery_1596763776_0daca364df_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void shareHandsOutTheAssetThroughTheAppsProvider() throws Exception {
        // Share on the third cell goes through a chooser that wraps an ACTION_SEND.
        Screens.chooseFromContextMenu(grid.getChildAt(2), "Share");
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream's authority is FileAssetProvider's, and reading it back through the content
        // resolver must give the exact bytes of photo_3.jpg.
        assertEquals("com.ixlerel.dev637521.app863157.provider.FileAssetProvider", stream.getAuthority());
        assertArrayEquals(Screens.asset(gallery, 2), Screens.read(gallery.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void wallpaperIsCopiedToPicturesAndOfferedToSetAs() throws Exception {
        // Storage is granted up front so the copy runs without a permission request.
        Screens.grantStorage(gallery);
        Screens.chooseFromContextMenu(grid.getChildAt(0), "Set as wallpaper");
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The attach intent's data is a media store URI, authority "media", for the copy written
        // to Pictures.
        assertEquals("media", attach.getData().getAuthority());
        // The copy lands as wallpaper.jpg in the app's single folder under Pictures, byte for byte
        // the first asset.
        File copy = new File(Screens.wallpaperFolder(), "wallpaper.jpg");
        assertArrayEquals(Screens.asset(gallery, 0), Screens.read(new FileInputStream(copy)));

        // A second wallpaper must not overwrite the first, so the next copy is named
        // wallpaper1.jpg.
        Screens.chooseFromContextMenu(grid.getChildAt(1), "Set as wallpaper");
        assertTrue(new File(Screens.wallpaperFolder(), "wallpaper1.jpg").exists());
    }

    @Test
    public void withNoSetAsAppTheWallpaperIsSetDirectlyAndToastedOnce() throws Exception {
        Screens.grantStorage(gallery);
        // With checkActivities on, starting an intent that no activity resolves throws, as on a
        // device without a Set as app. That sends the flow to setting the bitmap through
        // WallpaperManager.
        shadowOf(gallery.getApplication()).checkActivities(true);
        Screens.chooseFromContextMenu(grid.getChildAt(0), "Set as wallpaper");
        assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Two change broadcasts must still give a single toast.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // The broadcasts are queued on the main looper, and idling delivers them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperWithoutStorageAsksAndADenialSetsNothing() {
        Screens.chooseFromContextMenu(grid.getChildAt(0), "Set as wallpaper");
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        // The storage request uses request code 2 and asks for WRITE_EXTERNAL_STORAGE.
        assertEquals(2, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(gallery).getNextStartedActivity(); // the system's permission screen
        // A denial must start no chooser and leave Pictures empty, which shows that nothing was
        // copied.
        gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertEquals(0, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
    }

    @Test
    public void rationaleDialogRequestsOnlyFromItsPositiveButton() {
        // Making the system ask for a rationale routes the choice through the app's explanation
        // dialog first.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Screens.chooseFromContextMenu(grid.getChildAt(0), "Set as wallpaper");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button must close the dialog without requesting the permission.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(gallery).getLastRequestedPermission());
        // Only the positive button requests it, and with the same code 2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
    }

}
