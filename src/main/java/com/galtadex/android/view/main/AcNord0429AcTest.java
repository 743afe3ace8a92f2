/*
 * Shows a test screen whose title joins two string resources with two spaces, over a square grid
 * of plain placeholder image views. initView fills that grid with a 4 by 4 layout.
 * startAboutVersion is a standalone launcher for the about-version activity.
 */
package com.galtadex.android.view.main;

import android.os.Bundle;
import android.content.Context;
import android.content.Intent;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galtadex.android.view.AcNord0429AboutVersionActivity;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

public class AcNord0429AcTest extends AcNord0429WithBackActivity {


    @BindView(R.id.id__title)
    public TextView nordf0429title;
    @BindView(R.id.grid_layout)
    public GridLayout gridLayout;

    @Override
    public int getLayoutId() {
        return R.layout.ac_test;
    }

    public static void startAboutVersion(Context context) {

        Intent intent = new Intent(context, AcNord0429AboutVersionActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds a num by num grid of empty ImageViews, one per cell, each with a 1px margin and
     * padding over the default item color. Every row and column spec has weight 1f, so the cells
     * share the grid's space equally. For num = 4, the loops add 16 views, with the view at i = 2,
     * j = 3 landing in row 2, column 3.
     */
    public void fillGrid(GridLayout layout, int num) {
        layout.setRowCount(num);
        layout.setColumnCount(num);

        for (int i = 0; i < num; i++) {
            for (int j = 0; j < num; j++) {
                ImageView imageView = new ImageView(this);

                imageView.setPadding(1, 1, 1, 1);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setBackgroundColor(getResources().getColor(R.color.dev_item_default_c));

                GridLayout.Spec rowSpec = GridLayout.spec(i, 1f);
                GridLayout.Spec columnSpec = GridLayout.spec(j, 1f);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                params.setMargins(1, 1, 1, 1);
                layout.addView(imageView, params);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        String vname = getString(R.string.about_ss_) + "  " + getString(R.string.app_names_);
        nordf0429title.setText(vname);

        fillGrid(gridLayout, 4);
    }
}
