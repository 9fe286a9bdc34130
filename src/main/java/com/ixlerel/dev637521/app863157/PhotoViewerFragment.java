/*
 * A page is built by newInstance, which keeps the path, title, caption and caption state in the
 * fragment's arguments and the shared loader in a plain field. onCreate reads the caption state
 * back and makes a loader when none was handed over. onCreateView shows the photo from the
 * loader's cache at once, or later when its background load calls back, then fills the texts and
 * applies the caption state. setCaptionVisible may be called at any time: it records the state and
 * changes the panel only while the page's view exists.
 */
package com.ixlerel.dev637521.app863157;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the viewer: the photo asset, and a panel with its title and caption.
 */
public class PhotoViewerFragment extends Fragment {

    private BitmapLoader loader;
    private boolean captionVisible;
    private View captionPanel;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
            boolean captionVisible, BitmapLoader loader) {
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("captionVisible", captionVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        // The loader is not part of the arguments, so the framework does not keep it across a
        // recreate; onCreate replaces it then.
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments every time, so a page recreated by the framework starts from the
        // value newInstance was given, not from later setCaptionVisible calls.
        captionVisible = getArguments().getBoolean("captionVisible");
        // A page restored after a recreate comes without the viewer's loader.
        if (loader == null) {
            loader = BitmapLoader.create(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.photo_viewer_page, container, false);
        final ImageView photo = (ImageView) page.findViewById(R.id.photo);
        // load answers a cached drawable at once, or else null and a later callback once decoding
        // succeeds. As BitmapLoaderTest shows, an unreadable asset gives no callback, and the
        // photo stays empty.
        BitmapDrawable drawable = loader.load(getArguments().getString("path"), new BitmapLoader.BitmapLoadCallback() {
            @Override
            public void onBitmapLoaded(BitmapDrawable drawable) {
                photo.setImageDrawable(drawable);
            }
        });
        if (drawable != null) {
            photo.setImageDrawable(drawable);
        }
        // A long press on the photo opens the viewer's context menu.
        registerForContextMenu(photo);
        ((TextView) page.findViewById(R.id.photo_title)).setText(getArguments().getString("title"));
        ((TextView) page.findViewById(R.id.photo_caption)).setText(getArguments().getString("caption"));
        captionPanel = page.findViewById(R.id.caption_panel);
        // Applies the state without animation, so a page built by the pager appears already in its
        // final state.
        setCaptionVisible(captionVisible, false);
        return page;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the panel dropped, later setCaptionVisible calls only record the state, and the
        // next onCreateView applies it.
        captionPanel = null;
    }

    /**
     * Shows or hides the caption panel; an animated change fades the panel in when it shows.
     */
    public void setCaptionVisible(boolean visible, boolean animate) {
        captionVisible = visible;
        if (captionPanel != null) {
            captionPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (animate) {
                // Posted so it runs after the visibility change. AnimationStarterTest shows it
                // starts the fade only on a view that is not GONE, so hiding the panel plays
                // nothing.
                captionPanel.post(new AnimationStarter(captionPanel,
                        AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in)));
            }
        }
    }

}
