/*
 * Notification view for service messages: bindData stores the message, loads its avatar as a
 * circle with a white border, and fills in the name and text. Tapping anywhere on the view
 * notifies the close listener and then runs the message's own callback, while the close icon only
 * notifies the close listener. Both listeners are read at click time, so bindData and
 * setCloseListenner may be called in either order.
 */
package com.solmero.android.uikit.notifymessage.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solmero.android.uikit.R;
import com.solmero.android.uikit.notifymessage.model.ServiceMessageInfo;
import com.solmero.android.uikit.transformation.CropCircleBorderTransformation;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ServiceMessageView extends LinearLayout implements View.OnClickListener {
	private static final String TAG = "ServiceMessageView";
	private ImageView imgAvatar;
	private ImageView imgClose;
	private TextView tvUsername;
	private TextView tvMessage;
	private CloseListenner mCloseListenner;
	private ServiceMessageInfo mServiceMessageInfo;

	public ServiceMessageView(Context context) {
		this(context, null);
	}

	public ServiceMessageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
 
	public ServiceMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
        setGravity(Gravity.CENTER);

    }

    private void init() {
		// View.inflate returns the root, which is this view, so the whole view becomes clickable
		// through onClick below.
		inflate(getContext(), R.layout.dr_uikit_view_servicemessage, this).setOnClickListener(this);
		imgAvatar = (ImageView) findViewById(R.id.imgAvatar);
		imgClose = (ImageView) findViewById(R.id.imgClose);
		tvUsername = (TextView) findViewById(R.id.tvUsername);
		tvMessage = (TextView) findViewById(R.id.tvMessage);
		imgClose.setOnClickListener(new View.OnClickListener() {

			@Override
			@Instrumented
            public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (null != mCloseListenner) {
					mCloseListenner.onCloseImgClick();
				}
			}
		});
	}

	public void bindData(ServiceMessageInfo serviceMessageInfo) {
		// Null input keeps the previously stored message, so a later tap still uses it.
		if (null == serviceMessageInfo) {
			return;
		}
		mServiceMessageInfo = serviceMessageInfo;

        Resources res = getResources();
        // Border width is rounded to whole pixels and passed with white to the circle crop.
        int borderWidth = res.getDimensionPixelSize(
                R.dimen.notifymessage_kefy_border_width);
        final int borderColor = Color.WHITE;

		// 圆形头像, 带白色边框
		Glide.with(getContext()).load(serviceMessageInfo.getAvatar())
				.placeholder(R.drawable.notifymessage_kefu).bitmapTransform(new CropCircleBorderTransformation(getContext(), borderWidth, borderColor)).into(imgAvatar);
		tvUsername.setText(serviceMessageInfo.getName());
		tvMessage.setText(serviceMessageInfo.getMessage());

	}

	public void setCloseListenner(CloseListenner closeListenner) {
		this.mCloseListenner = closeListenner;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// A missing message is only logged; the close listener still runs and the callback step is
		// skipped.
		if (null == mServiceMessageInfo) {
			Log.e(TAG, "service message info is null");
		}

        if (null != mCloseListenner) {
			mCloseListenner.onCloseImgClick();
		}

		// The callback receives the bound message itself, after the close listener has run.
		ServiceMessageInfo.ServiceCallBack callBack = null == mServiceMessageInfo ? null : mServiceMessageInfo.getCallBack();
		if (null != callBack) {
			callBack.serviceMessageCallBack(mServiceMessageInfo);
		}
	}

}
