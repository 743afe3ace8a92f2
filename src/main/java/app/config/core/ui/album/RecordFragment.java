package app.config.core.ui.album;

import com.galtadex.android.view.main.AcNord0429AlbumFragment;

import app.base.util.PlayNodeFactory;

/**
 * The album's recording page: the recordings that live view saved, shown and edited as the photo
 * page shows photos.
 */
public class RecordFragment extends PhotosFragment {

    @Override
    protected int getTab() {
        return AcNord0429AlbumFragment.TAB_RECORD;
    }

    @Override
    protected String getRoot() {
        return PlayNodeFactory.getRecordRoot();
    }
}
