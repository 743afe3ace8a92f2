/*
 * Rescans getRoot() recursively on every resume. It sorts the files newest first and interleaves a
 * date heading before each day for a three-column grid where headings fill a whole row. It listens
 * on EventBus for the album edit bar's events between onViewCreated and onDestroyView. Select,
 * delete and share act only when the event names this page's tab, while edit mode applies to every
 * page. RecordFragment reuses all of this by overriding getTab() and getRoot().
 */
package app.config.core.ui.album;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PublicLibs.Realview.Nord0429MultiMediaBean;
import com.galtadex.android.listadapter.Nord0429MediaAdapter;
import com.galtadex.android.view.main.AcNord0429AlbumFragment;
import com.galtadex.slink.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.base.ui.BaseFragment;
import app.base.util.PlayNodeFactory;
import app.config.core.event.DeleteEvent;
import app.config.core.event.EditModeEvent;
import app.config.core.event.SelectEvent;
import app.config.core.event.ShareEvent;

/**
 * The album's photo page: the snapshots that live view saved, newest first under a heading per
 * day; the album's edit bar checks, deletes and shares them.
 */
public class PhotosFragment extends BaseFragment {
    /**
     * Grid span count; a date heading uses all three columns, so photos start on a fresh row each
     * day.
     */
    private static final int COLUMNS = 3;
    private Nord0429MediaAdapter adapter;
    /**
     * Remembered so that rows rebuilt by load() come up in the current mode.
     */
    private boolean editMode;

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_fragment_album_page;
    }

    /** The page index in the album and in its events. */
    protected int getTab() {
        return AcNord0429AlbumFragment.TAB_PHOTOS;
    }

    protected String getRoot() {
        return PlayNodeFactory.getImageRoot();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        RecyclerView list = view.findViewById(R.id.id__recyclerView);
        adapter = new Nord0429MediaAdapter(new ArrayList<>());
        GridLayoutManager grid = new GridLayoutManager(getContext(), COLUMNS);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItem(position).getItemType() == Nord0429MediaAdapter.TYPE_DATE ? COLUMNS : 1;
            }
        });
        list.setLayoutManager(grid);
        adapter.bindToRecyclerView(list);
        // Any child click toggles that row's check and redraws only that row.
        adapter.setOnItemChildClickListener((a, v, position) -> {
            Nord0429MultiMediaBean item = adapter.getItem(position);
            item.setChecked(!item.isChecked());
            adapter.notifyItemChanged(position);
        });
        // Registered once per view and paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up files that live view saved or deleted in the
        // meantime.
        load();
    }

    /** Lists the files under the root, newest first, a date heading before each day. */
    private void load() {
        List<File> files = new ArrayList<>();
        collect(new File(getRoot()), files);
        // Sorts in descending order of modification time, so the newest file comes first.
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<Nord0429MultiMediaBean> items = new ArrayList<>();
        String lastDate = null;
        for (File file : files) {
            String date = day.format(new Date(file.lastModified()));
            // Files arrive sorted, so same-day files are adjacent. For example, three files from
            // one day and one from the day before yield heading, three items, heading, one item.
            if (!date.equals(lastDate)) {
                items.add(new Nord0429MultiMediaBean(Nord0429MediaAdapter.TYPE_DATE, null, date, false));
                lastDate = date;
            }
            Nord0429MultiMediaBean item = new Nord0429MultiMediaBean(Nord0429MediaAdapter.TYPE_IMAGE, file.getPath(), date,
                    getTab() == AcNord0429AlbumFragment.TAB_RECORD);
            item.setEditMode(editMode);
            items.add(item);
        }
        // Replaces all rows, so any checks are lost on reload.
        adapter.replaceData(items);
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        // listFiles returns null for a missing or non-directory path, so a missing root simply
        // gives an empty page.
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) collect(child, files);
            else files.add(child);
        }
    }

    private List<Nord0429MultiMediaBean> checkedItems() {
        List<Nord0429MultiMediaBean> checked = new ArrayList<>();
        for (Nord0429MultiMediaBean item : adapter.getData()) {
            if (item.isChecked()) checked.add(item);
        }
        return checked;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditMode(EditModeEvent event) {
        // Ignores the event's tab; both entering and leaving edit mode clear every check on every
        // page.
        editMode = event.value == 1;
        for (Nord0429MultiMediaBean item : adapter.getData()) {
            item.setEditMode(editMode);
            item.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelect(SelectEvent event) {
        if (event.value != getTab()) return;
        for (Nord0429MultiMediaBean item : adapter.getData()) {
            // Checks only file rows and unchecks date headings.
            item.setChecked(item.getItemType() == Nord0429MediaAdapter.TYPE_IMAGE);
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(DeleteEvent event) {
        if (event.value != getTab()) return;
        // The result of each delete is ignored. load() then rebuilds from disk, so a file that was
        // not deleted still shows.
        for (Nord0429MultiMediaBean item : checkedItems()) {
            new File(item.getPath()).delete();
        }
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShare(ShareEvent event) {
        // Does nothing with an empty selection.
        if (event.value != getTab() || checkedItems().isEmpty()) return;
        ArrayList<Uri> uris = new ArrayList<>();
        for (Nord0429MultiMediaBean item : checkedItems()) {
            // getUriForFile throws IllegalArgumentException unless the file lies under a path
            // configured for a provider with this authority.
            uris.add(FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", new File(item.getPath())));
        }
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE);
        send.setType(getTab() == AcNord0429AlbumFragment.TAB_RECORD ? "video/*" : "image/*");
        send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Lets the receiving app read the content URIs.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, null));
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops events from reaching a fragment whose view and adapter are
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
