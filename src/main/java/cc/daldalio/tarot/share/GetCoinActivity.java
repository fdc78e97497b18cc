/*
 * Shows a reward screen for coins earned by sharing. showCoin packs the coin count and a title
 * into the launch Intent, and onCreate reads them back to fill three text views. A missing or
 * non-positive count closes the screen at once, and the finish button closes it too.
 */
package cc.daldalio.tarot.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cc.daldalio.tarot.R;

import com.solmero.presentation.AppActivity;

public class GetCoinActivity extends AppActivity {

  private static final String EXTRA_COIN = "extraCoin";

  public static void showCoin(Context context, int coin, String title) {
    Intent intent = new Intent(context, GetCoinActivity.class);
    intent.putExtra(EXTRA_COIN, coin);
    intent.putExtra(Intent.EXTRA_TITLE, title);
    context.startActivity(intent);

  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_get_coin);
    findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // The -1 default sends a launch without the extra into the coin <= 0 branch. For example,
    // showCoin(ctx, 10, t) shows 10 in both formatted strings.
    final int coin = getIntent().getIntExtra(EXTRA_COIN, -1);
    if (coin <= 0) {
      finish();
      return;
    } else {
      ((TextView) findViewById(R.id.txt1)).setText(getString(R.string.share_get_coin, coin));
      ((TextView) findViewById(R.id.txt_coin)).setText(getString(R.string.coin_add, coin));
      ((TextView) findViewById(R.id.txt0)).setText(getIntent().getStringExtra(Intent.EXTRA_TITLE));
    }
  }
}
