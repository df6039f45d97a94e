/*
 * Shows the CPU cooler's finished screen on the shared clean_completed layout, with the title
 * bar's back icon and title both leading to MainActivity. It hides the progress views, then fills
 * the result text from the starting intent's extras.
 */
package com.jaldedex.fastcleaner.CpuCooler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldedex.fastcleaner.BaseActivity;
import com.jaldedex.fastcleaner.MainActivity;
import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.util.PrefsStore;

/**
 * The cooler's result. With "mFlag" 1 it shows "cooler_temp", the degrees cooled, in the unit
 * Settings holds; with 0 only the finished state.
 */
public class CpuCoolerCompleteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_completed);
        setTitleBar(findViewById(R.id.bar_layout), R.drawable.icon_back, R.string.cpu_cooler);
        // One listener serves both title-bar views, so the icon and the title act alike.
        View.OnClickListener toMain = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CpuCoolerCompleteActivity.this, MainActivity.class));
            }
        };
        findViewById(R.id.bar_icon).setOnClickListener(toMain);
        findViewById(R.id.bar_title).setOnClickListener(toMain);
        // Switches the layout from its in-progress look to its finished look.
        findViewById(R.id.bg_com).setVisibility(View.GONE);
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        findViewById(R.id.com_after).setVisibility(View.VISIBLE);

        TextView tip = findViewById(R.id.clean_toast);
        TextView cooled = findViewById(R.id.cleaned_size);
        if (getIntent().getIntExtra("mFlag", 0) == 1) {
            // A missing or 0 "unit" preference gives °F and any other value ℃; for example
            // "cooler_temp" "3" with unit 0 shows "3°F".
            String unit = PrefsStore.getInstance(this).getInt("unit", 0) == 0 ? "°F" : "℃";
            tip.setText(R.string.cpu_cooled);
            cooled.setText(getIntent().getStringExtra("cooler_temp") + unit);
        } else {
            tip.setText(R.string.cpu_cool);
            cooled.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, then MainActivity is opened on top.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }
}
