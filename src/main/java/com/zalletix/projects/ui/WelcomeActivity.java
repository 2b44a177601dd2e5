/*
 * Full-screen splash that shows the welcome image and a 4-second countdown, which the user can
 * skip by tapping the countdown. When the countdown ends or is skipped, checkPermissionAndEnter
 * starts MainActivity and finishes the splash at once if read-storage access is granted. Otherwise
 * it requests that access through PermissionUtils2 and enters once that utility calls onComplete.
 * onRequestPermissionsResult forwards the system's answer to PermissionUtils2.
 */
package com.zalletix.projects.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.util.CommonUtils;
import com.zalletix.projects.util.PermissionUtils2;

public class WelcomeActivity extends Activity {
    private ImageView welcomeImage;
    private TextView timeText;
    private LinearLayout timeLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		//增加全屏沉浸式状态栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  
		
		// The content is set after requestWindowFeature, which Android requires to come before
		// adding content.
		setContentView(R.layout.welcome_activity);

		welcomeImage = findViewById(R.id.WelCome_imageView);
		timeText = findViewById(R.id.tv_time);
		timeLayout = findViewById(R.id.linearLayout_time);
		welcomeImage.setBackgroundResource(R.drawable.welcome);

		// Starts only after the views are found, since onTick writes to timeText.
		countDownTimer.start();	//开始倒计时
		// Removes the apk file of that name through CommonUtils on every launch.
		CommonUtils.removeFile("TaokeApp.apk");

		timeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancelled first so that onFinish cannot enter a second time.
				countDownTimer.cancel();
				checkPermissionAndEnter();
			}
		});
	}

	/**
	 * Runs 4000 ms in 1000 ms steps. Each tick shows the whole seconds left, so 2500 ms left shows
	 * "2 秒".
	 */
	private CountDownTimer countDownTimer = new CountDownTimer( 4 * 1000, 1000) {
		public void onTick(long millisUntilFinished) {
			timeText.setText((millisUntilFinished / 1000) + " 秒");
		}
		public void onFinish() {
			checkPermissionAndEnter();
		}
	};

	private void checkPermissionAndEnter() {
		//检查用户是否允许 读写sd卡权限，如果允许，则正常进入，否则提示用户
		if (PermissionUtils2.PermissionChecker.isGranted(WelcomeActivity.this, PermissionUtils2.PermissionEnum.READ_EXTERNAL_STORAGE)) {
			//用户已经允许，进入下一个页面
			startActivity(new Intent(this, MainActivity.class));
			// finish keeps the splash out of the back stack.
			finish();
		} else {
			// MainActivity starts only when PermissionUtils2 calls onComplete.
			PermissionUtils2.requestPermission(WelcomeActivity.this, "需要调用系统读写内存的权限,否则APP程序更新功能可能无法使用", new PermissionUtils2.PermissionCallback() {
				@Override
				public void onComplete() {
					//进入下一个页面
					startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
					finish();
				}
			});
		}
	}

	@Override
    protected void onStop() {
    	super.onStop();
    }

    @Override
	protected void onDestroy() {
        super.onDestroy();
		// Stops any pending tick or onFinish once the activity is gone.
		countDownTimer.cancel();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		// Passes the result to PermissionUtils2 so that the request made in
		// checkPermissionAndEnter can finish.
		PermissionUtils2.onRequestPermissionsResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
	}
}
