/*
 * Notification bar view for error messages: it inflates its layout into itself, shows a network or
 * generic error icon with the message text, and forwards taps on the close icon to an optional
 * listener. The listener is read on each click, so setCloseListenner and bindData may be called in
 * either order.
 */
package com.solmero.android.uikit.notifymessage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmero.android.uikit.R;
import com.solmero.android.uikit.notifymessage.model.ErrorMessageInfo;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ErrorMessageView extends LinearLayout {
	private TextView tvMessage;
	private ImageView imgClose;
	private ImageView imgFlag;
	private CloseListenner mCloseListenner;

	public ErrorMessageView(Context context) {
		this(context, null);
	}

	public ErrorMessageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ErrorMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
		setGravity(Gravity.CENTER);
	}

	private void init() {
		// Inflates with this view as root, so the findViewById lookups below find the child views.
		inflate(getContext(), R.layout.dr_uikit_view_errormessage, this);
		tvMessage = (TextView) findViewById(R.id.tvMessage);
		imgClose = (ImageView) findViewById(R.id.imgClose);
		imgFlag = (ImageView) findViewById(R.id.imgFlag);
		imgClose.setOnClickListener(new OnClickListener() {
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

	public void bindData(ErrorMessageInfo errorMessageInfo) {
		// Null input leaves the previously bound icon and text unchanged.
		if (null == errorMessageInfo) {
			return;
		}

		// Only NETERROR gets the network icon; every other type shows the generic error icon.
		if (errorMessageInfo.getType() == ErrorMessageInfo.ErrorType.NETERROR) {
			imgFlag.setImageResource(R.drawable.notifymessage_net);
		} else {
			imgFlag.setImageResource(R.drawable.notifymessage_error);
		}
		tvMessage.setText(errorMessageInfo.getMessage());
	}

	public void setCloseListenner(CloseListenner closeListenner) {
		this.mCloseListenner = closeListenner;
	}

}
