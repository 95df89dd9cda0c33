package com.webank.facelight.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the WeBank face SDK's face capture screen (com.webank.facelight.ui.FaceVerifyActivity),
 * which can't be had (nor its camera and native face detection): a plain screen that says so.
 */
public class FaceVerifyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("人脸识别（替代画面：此处没有人脸识别组件）");
        setContentView(text);
    }
}
