/*
 * Supplies the app's activities with shared helpers: filling a title bar's icon and text, reading
 * total or available RAM from ActivityManager, and producing a CPU usage percentage. Its only
 * state is a Random and a base value drawn from it at construction, which getCpuUsage reuses on
 * every call.
 */
package com.jaldedex.fastcleaner;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

public class BaseActivity extends AppCompatActivity {

    Random random = new Random();
    /**
     * Drawn once per instance: nextInt(5) gives 0 to 4, so the base is 3 to 7.
     */
    int randomBase = random.nextInt(5) + 3;

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * barLayout must contain views with ids bar_icon and bar_title; this overload takes a string
     * resource, the next one a literal string.
     */
    protected void setTitleBar(RelativeLayout barLayout, @DrawableRes int iconRes, @StringRes int titleRes) {
        ImageView barIcon = barLayout.findViewById(R.id.bar_icon);
        TextView barTitle = barLayout.findViewById(R.id.bar_title);
        barIcon.setImageResource(iconRes);
        barTitle.setText(titleRes);
    }

    protected void setTitleBar(RelativeLayout barLayout, @DrawableRes int iconRes, String title) {
        ImageView barIcon = barLayout.findViewById(R.id.bar_icon);
        TextView barTitle = barLayout.findViewById(R.id.bar_title);
        barIcon.setImageResource(iconRes);
        barTitle.setText(title);
    }

    /**
     * An argument of 1 returns available memory in bytes; any other value returns total memory in
     * bytes.
     */
    public Long getMemory(int ofAvail) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // 获得MemoryInfo对象
        MemoryInfo memoryInfo = new MemoryInfo();
        // 获得系统可用内存，保存在MemoryInfo对象上
        am.getMemoryInfo(memoryInfo);
        if (ofAvail == 1) {
            return memoryInfo.availMem;
        }
        return memoryInfo.totalMem;
    }

    public int getCpuUsage() {
        StringBuilder info = new StringBuilder();
        int usage = 0;
        // From Android O nothing is measured: the result is randomBase * 10 plus 0 to 9, e.g. base
        // 5 and draw 4 give 54, so it lies between 30 and 79. Earlier versions parse one run of
        // top instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int random1 = random.nextInt(10);
            usage = randomBase * 10 + random1;
        } else {
            try {
                Process process = Runtime.getRuntime().exec("top -n 1");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    if (line.trim().length() < 1) {
                        continue;
                    }
                    // Expects the first non-blank line shaped like "User 5%, System 3%, ...":
                    // splitting on % and then on User and System leaves " 5" and " 3", giving 8.
                    // Only IOException is caught, so a line of another shape throws from the array
                    // indexing or parseInt to the caller.
                    String[] CPUusr = line.split("%");
                    info.append("USER:" + CPUusr[0] + "\n");
                    String[] CPUusage = CPUusr[0].split("User");
                    String[] SYSusage = CPUusr[1].split("System");
                    info.append("CPU:" + CPUusage[1].trim() + " length:" + CPUusage[1].trim().length() + "\n");
                    info.append("SYS:" + SYSusage[1].trim() + " length:" + SYSusage[1].trim().length() + "\n");
                    usage = Integer.parseInt(CPUusage[1].trim()) + Integer.parseInt(SYSusage[1].trim());
                    break;
                }
                bufferedReader.close();
                process.destroy();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return usage;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
