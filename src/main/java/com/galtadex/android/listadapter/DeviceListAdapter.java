/*
 * Binds Nord0429PlayNode devices to cards. convert sets the name, online state, recharge panel and
 * click ids, then layoutNodeViews rebuilds a square preview grid inside grid_layout through
 * layoutGrid. DVR nodes get a 1x1 to 4x4 grid of their children's thumbnails, and top cameras get
 * a 1x1 grid of themselves. Cell sizes come from gridWidth and gridHeight, given to the
 * constructor, and from itemSpacing, which onCreateViewHolder reads before any row is bound.
 */
package com.galtadex.android.listadapter;

import android.graphics.Color;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.PublicLibs.Beans.DevRechargeStatus;
import com.PublicLibs.Realview.Nord0429PlayNode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtadex.slink.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<Nord0429PlayNode, BaseViewHolder> {

    /**
     * Gap in pixels between cells. It stays 0 until onCreateViewHolder loads it, and layoutGrid
     * subtracts it once for each gap.
     */
    public float itemSpacing = 0;
    /**
     * Pixel size of the whole preview area, which layoutGrid divides among the cells.
     */
    public float gridWidth = 0;
    public float gridHeight = 0;

    private boolean editMode;

    public DeviceListAdapter(float w, float h) {
        super(R.layout.item_device_list);
        gridWidth = w;
        gridHeight = h;
    }

    @Override
    public void convert(BaseViewHolder helper, Nord0429PlayNode item) {
        // Each listed id sends its taps to the adapter's item-child click listener, which tells
        // them apart by view id.
        helper.setText(R.id.tv_name, item.getName())
                .addOnClickListener(R.id.play_iv)
                .addOnClickListener(R.id.ll_playback)
                .addOnClickListener(R.id.iv_more)
                .addOnClickListener(R.id.ll_cloud_service)
                .addOnClickListener(R.id.ll_cloud_event)
                .addOnClickListener(R.id.tv_traffic_btn)
                .addOnClickListener(R.id.ll_shared)
                .addOnClickListener(R.id.ll_4g_device);

        View playIv = helper.getView(R.id.play_iv);
        View llService = helper.getView(R.id.ll_cloud_service);

        // setGone shows ll_cloud1 when dev_type is 1 and removes it for every other value.
        if (item.dev_type == 1){
            helper.setGone(R.id.ll_cloud1, true);
        } else {
            helper.setGone(R.id.ll_cloud1, false);
        }
        TextView tvState = helper.getView(R.id.iv_state);
        RelativeLayout gridLayout = helper.getView(R.id.grid_layout);

        // 圆角
        gridLayout.setClipToOutline(true);
        gridLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is taken from the view's current size each time it is requested, so
                // the 20-pixel rounded clip follows any size change.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20.0f);
            }
        });

        if (item.isOnline()) {
            playIv.setVisibility(View.VISIBLE);
            tvState.setTextColor(Color.GREEN);
            tvState.setText(R.string.online);
        } else {
            playIv.setVisibility(View.GONE);
            tvState.setTextColor(Color.RED);
            tvState.setText(R.string.offline);
        }

        bindRechargeStatus(helper, item);
        layoutNodeViews(gridLayout, item);
    }

    /**
     * Fills gridLayout with splitMode x splitMode ImageViews placed by start and top margins. The
     * cell at row i, column j shows the thumbnail of nodes[i * splitMode + j]. With gridWidth 300,
     * itemSpacing 2 and splitMode 2, each cell is (300 - 2) / 2 = 149 wide, and the cell at row 1,
     * column 1 starts 151 pixels in and shows nodes[3].
     */
    public void layoutGrid(RelativeLayout gridLayout, int splitMode, List<Nord0429PlayNode> nodes) {
        // The layout belongs to a recycled holder, so old cells must be cleared here or they would
        // pile up on every bind.
        gridLayout.removeAllViews();
        int width = (int) ((gridWidth - itemSpacing * (splitMode - 1))
                / splitMode);
        int height = (int) ((gridHeight - itemSpacing * (splitMode - 1))
                / splitMode);

        for (int i = 0; i < splitMode; i++) {
            for (int j = 0; j < splitMode; j++) {

                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);


                imageView.setBackgroundColor(mContext.getResources().getColor(R.color.dev_item_default_c));

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.width = width;
                params.height = height;

                if (j != 0)
                    params.setMarginStart((int) (j * (width + itemSpacing)));
                else params.setMarginStart(0);
                if (i != 0) params.topMargin = (int) (i * (params.height + itemSpacing));
                else params.topMargin = 0;

                gridLayout.addView(imageView, params);

                //在子节点中显示预览截图
                int index = i * splitMode + j;
                // Cells beyond the node count keep the default color; for example, three children
                // on a 2x2 grid leave index 3 blank.
                if (index < nodes.size()) {
                    Nord0429PlayNode node = nodes.get(index);

                    RequestOptions options = new RequestOptions();
                    String filePath = node.getImgThumbPath();
                    // The ObjectKey signature ties Glide's cache entry to getImgTime(), so a new
                    // snapshot written to the same path is loaded instead of the cached one. A
                    // time of 0 skips loading and shows the default color.
                    if (node.getImgTime() != 0)
                        Glide.with(mContext)
                                .load(filePath)
                                .apply(options)
                                .signature(new ObjectKey(node.getImgTime()))
                                .into(imageView);
                    else
                        imageView.setBackgroundColor(
                                ContextCompat.getColor(mContext, R.color.dev_item_default_c));
                } else {
                    imageView.setBackgroundColor(
                            ContextCompat.getColor(mContext, R.color.dev_item_default_c));
                }
            }
        }
    }

    /**
     * Picks the grid size from the child count of a DVR: 1 child gives 1x1, 2 to 4 give 2x2, 5 to
     * 9 give 3x3, and more give 4x4 with only the first 16 shown. A DVR with no children falls
     * into the 2x2 branch with four blank cells. A node that is neither a DVR nor a top camera
     * leaves gridLayout as it was.
     */
    public void layoutNodeViews(RelativeLayout gridLayout, Nord0429PlayNode node) {

        if (node.isDvr()) {
            List<Nord0429PlayNode> children = node.getChildren();
            if (children.size() == 1) {
                layoutGrid(gridLayout, 1, children);
            } else if (children.size() <= 4) {
                layoutGrid(gridLayout, 2, children);
            } else if (children.size() <= 9) {
                layoutGrid(gridLayout, 3, children);
            } else {
                layoutGrid(gridLayout, 4, children);
            }
        } else if (node.isTopCamera()) {
            //单通道
            List<Nord0429PlayNode> list = new ArrayList<Nord0429PlayNode>(1);
            list.add(node);
            layoutGrid(gridLayout, 1, list);
        }
    }

    /**
     * Fills the recharge panel from getDevRechargeBody() only for dev_type 2. Every path hides
     * ll_4g_device, and any other dev_type or a null body also hides ll_recharge.
     */
    public void bindRechargeStatus(BaseViewHolder helper, Nord0429PlayNode item) {

        DevRechargeStatus.DevRechargeBody rech = item.getDevRechargeBody();

        if (item.dev_type == 2) {
            if (rech != null) {
                helper.getView(R.id.ll_4g_device).setVisibility(View.GONE);
                // Status 0 shows the no-active text twice with placeholder times, 1 and 2 show
                // comboName and the service times with different state texts, and 3 hides the
                // panel. Any other value leaves the panel as the recycled row had it.
                if (rech.status == 0) {
                    helper.getView(R.id.ll_recharge).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_traffic_title, mContext.getString(R.string.traffic_no_active));
                    helper.setText(R.id.tv_traffic_state1, mContext.getString(R.string.traffic_no_active));
                    helper.setText(R.id.tv_traffic_state_start, "--:--");
                    helper.setText(R.id.tv_traffic_state_end, "--:--");
                } else if (rech.status == 1) {
                    helper.getView(R.id.ll_recharge).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_traffic_title, rech.comboName);
                    helper.setText(R.id.tv_traffic_state1, R.string.traffic_out_date);
                    helper.setText(R.id.tv_traffic_state_start, rech.serverStartTime);
                    helper.setText(R.id.tv_traffic_state_end, rech.serverEndTime);
                } else if (rech.status == 2) {
                    helper.getView(R.id.ll_recharge).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_traffic_title, rech.comboName);
                    helper.setText(R.id.tv_traffic_state1, R.string.traffic_use);
                    helper.setText(R.id.tv_traffic_state_start, rech.serverStartTime);
                    helper.setText(R.id.tv_traffic_state_end, rech.serverEndTime);
                } else if (rech.status == 3) {
                    helper.getView(R.id.ll_recharge).setVisibility(View.GONE);
                }
            } else {
                helper.getView(R.id.ll_4g_device).setVisibility(View.GONE);
                helper.getView(R.id.ll_recharge).setVisibility(View.GONE);
            }
        } else {

            helper.getView(R.id.ll_recharge).setVisibility(View.GONE);
            helper.getView(R.id.ll_4g_device).setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when items are inserted or
        // removed above it.
        return position;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This runs before convert for each new holder, so layoutGrid sees the resource spacing
        // rather than the initial 0.
        itemSpacing = parent.getContext().getResources().getDimension(R.dimen.size_1);
        return super.onCreateViewHolder(parent, viewType);
    }


}
