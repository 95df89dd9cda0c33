package com.webank.facelight.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the WeBank face SDK's guide screen shown before the face capture (com.webank.facelight.ui.FaceGuideActivity),
 * which can't be had (nor its camera and native face detection): a plain screen that says so.
 */
public class FaceGuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("刷脸前指引（替代画面：此处没有人脸识别组件）");
        setContentView(text);
    }
}
