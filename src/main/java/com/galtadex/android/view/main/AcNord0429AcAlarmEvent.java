/*
 * Opens a screen of cloud events for one play node. start packs the node into the launch intent,
 * and initView reads it back and places a single AcNord0429CloudEventFragment built with that node
 * into the R.id.content container. initData then sets the title text.
 */
package com.galtadex.android.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.PublicLibs.Realview.Nord0429PlayNode;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

public class AcNord0429AcAlarmEvent extends AcNord0429WithBackActivity {

    @BindView(R.id.id__title)
    public TextView nordf0429title;


    /**
     * Passes the node as a Serializable extra under "node"; initView reads it back with that same
     * key, so both places must change together.
     */
    public static void start(Context context, Nord0429PlayNode node) {

        Intent intent = new Intent(context, AcNord0429AcAlarmEvent.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_alarm_event;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // If the activity is launched without going through start, the extra is absent, node is
        // null, and that null is handed to the fragment unchanged.
        Nord0429PlayNode node = (Nord0429PlayNode) getIntent().getSerializableExtra("node");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        AcNord0429CloudEventFragment fragment = new AcNord0429CloudEventFragment(node);
        // The class name is used as the tag, so the fragment can be looked up later with
        // findFragmentByTag under that same name.
        fragmentTransaction.add(R.id.content, fragment, AcNord0429CloudEventFragment.class.getName());
        fragmentTransaction.commit();
    }




    @Override
    public void initData() {
        super.initData();
        nordf0429title.setText(getString(R.string.dev_message));
    }


}
