/*
 * Shows a tarot reading: either a stored reading fetched by id or a local daily card, chosen from
 * the launching intent's extras. DivinePresenter does the loading and calls back through the
 * DivineView methods implemented here. A multi-card reading fills a Gallery, and selecting a card
 * sets the formation image level and asks the presenter to render that card's texts. A single
 * daily card hides the gallery and fills a separate layout instead. When launched with the again
 * flag, back and up go to the divine screen, and a wish prompt links to the wish screen.
 */
package cc.daldalio.tarot.divine.result;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.data.ResourceConstants;
import cc.daldalio.tarot.data.divine.TarotBrand;
import cc.daldalio.tarot.route.RouteAgent;
import cc.daldalio.tarot.share.ShareHelper;
import cc.daldalio.tarot.uitls.Strings;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class DivineResultActivity extends MVPActivity implements DivineView {

	public static final String EXTRA_AGAIN = "extraAgain";
	public static final String EXTRA_CARD = "extraCard";
	public static final String EXTRA_ID = "extraId";
	public static final String EXTRA_SHARE = "extraShare";

	/**
	 * Set once from EXTRA_AGAIN in onCreate; it also makes back and up navigate to the divine
	 * screen instead of using the default behavior.
	 */
	private boolean showBottom;
	private TextView textBrandName;
	private TextView textBrandExplain;
	private TextView textMean;
	private TextView textDirection;
	private TextView textFortune;
	private ImageView imgFormation;
	private ImageView singleImage;
	private Gallery gallery;
	private BrandCardAdapter cardAdapter;
	/**
	 * Last value given to setFormation, possibly null; setMean reads it, so the formation must be
	 * set before meanings are rendered.
	 */
	private String formation;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deivine_result);
		textDirection = findViewById(R.id.txt_direction);
		textMean = findViewById(R.id.txt_mean);
		textBrandName = findViewById(R.id.txt_brand_name);
		textBrandExplain = findViewById(R.id.txt_brand_explain);
		textFortune = findViewById(R.id.txt_brand_fortune);
		imgFormation = findViewById(R.id.img_formation);
		singleImage = findViewById(R.id.singleImage);
		gallery = findViewById(R.id.gallery);
		// Spacing is half the screen width minus the intrinsic width of card_0. For example, a
		// 1080 px wide screen and a 300 px card give 540 - 300 = 240 px between cards.
		Drawable defaultCard = getResources().getDrawable(R.drawable.card_0, getTheme());
		gallery.setSpacing(getResources().getDisplayMetrics().widthPixels / 2
				- defaultCard.getIntrinsicWidth());
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The formation drawable's level follows the selected position, then that card's
				// texts are rendered through the presenter.
				imgFormation.setImageLevel(position);
				onPageCountChange(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		findViewById(R.id.btn_retry).setOnClickListener(v -> routerDivine());
		showBottom = getIntent().getBooleanExtra(EXTRA_AGAIN, false);
		if (showBottom) {
			showWish();
			findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);
		}
		// 如果存在ID，则去获取card信息
		String cardList = getIntent().getStringExtra(EXTRA_CARD);
		// -1 is the default when no id was passed, so any id of zero or more takes precedence over
		// a card list.
		long id = getIntent().getLongExtra(EXTRA_ID, -1);
		if (id >= 0) {
			// Passing the single-card formation name means the yes/no badge appears only for
			// readings that used that formation.
			findPresenter(DivinePresenter.class).getDivineResult(id, getString(R.string.formation_explain_single));
		} else if (!TextUtils.isEmpty(cardList)) {
			//本地每日运势结果
			setTitle(R.string.divine_daily_title);
			findPresenter(DivinePresenter.class).requestDaily(cardList);
		}
	}

	/**
	 * 显示愿望
	 */
	private void showWish() {
		TextView textWish = findViewById(R.id.txt_wish);
		textWish.setClickable(true);
		String poll = getString(R.string.divine_wish_pool);
		String message = getString(R.string.divine_do_wish, poll);
		SpannableString spannableString = new SpannableString(message);
		//设置颜色
		int index = message.indexOf(poll);
		spannableString.setSpan(new BackgroundColorSpan(SkinCompatResources.getColor(this, R.color.divine_wish_bg)),
				index, index + poll.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new RouteSpan(),
				index, index + poll.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		textWish.setText(spannableString);
		// LinkMovementMethod is what delivers taps to the ClickableSpan; without it
		// RouteSpan.onClick would not run.
		textWish.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_fortune, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Read from EXTRA_SHARE each time the menu is prepared; the item stays hidden when the
		// extra is absent.
		boolean showShare = getIntent().getBooleanExtra(EXTRA_SHARE, false);
		menu.findItem(R.id.share).setVisible(showShare);
		return true;
	}

	@Override
	protected AppPresenter[] onCreatePresenter() {
		return new AppPresenter[]{
				new DivinePresenter(this)
		};
	}

	@Override
	public void setQuestion(boolean isDaily, String question) {
		TextView textQuestion = findViewById(R.id.txt_question);
		// A daily reading always shows the fixed daily text. Otherwise an empty question leaves
		// whatever text the view already had.
		if (isDaily) {
			textQuestion.setText(R.string.divine_day_fortune);
		} else {
			if (!Strings.isEmpty(question)) {
				textQuestion.setText(question);
			}
		}
	}

	@Override
	public void setFormation(String formation) {
		this.formation = formation;
		// An empty formation is still stored in the field, but the formation label stays hidden
		// and the image is left unchanged.
		if (!Strings.isEmpty(formation)) {
			TextView textFormation = findViewById(R.id.txt_formation);
			textFormation.setVisibility(View.VISIBLE);
			textFormation.setText(formation);
			imgFormation.setImageResource(ResourceConstants.getFormationRes(this, formation));
		}

	}

	@Override
	public void setBrandExplain(String name, String text) {
		textBrandName.setText(name);
		textBrandExplain.setText(text);
	}

	@Override
	public void setBrandList(List<TarotBrand> brandList) {
		// A null list keeps the current gallery. Otherwise a new adapter replaces any previous one
		// and the selection moves to the first card.
		if (brandList == null) {
			return;
		}
		cardAdapter = new BrandCardAdapter(brandList);
		gallery.setAdapter(cardAdapter);
		gallery.setSelection(0, true);
	}

	@Override
	public void setSingleBrand(String brandName, @DrawableRes int drawable) {
		addSingleBrand(brandName, drawable);
	}

	@Override
	public void setDirection(String direction) {
		textDirection.setText(getString(R.string.divine_position, direction));
	}

	@Override
	public void setFortune(String fortune) {
		textFortune.setText(fortune);
	}

	@Override
	public void setMean(String explain, int index) {
		// The card's index is reduced by one before the lookup, so a card with index 3 asks
		// getTarotMeaning for position 2 within the current formation.
		textMean.setText(getString(R.string.divine_brand_mean, ResourceConstants.getTarotMeaning(this, formation, explain, index - 1)));
	}

	@Override
	public void showSingle(boolean yes) {
		singleImage.setVisibility(View.VISIBLE);
		singleImage.setImageResource(yes ? R.drawable.icon_yes : R.drawable.icon_no);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up is redirected only when showBottom is set; otherwise default handling applies.
		if (item.getItemId() == android.R.id.home && showBottom) {
			routerDivine();
			return true;
		}
		if (item.getItemId() == R.id.share) {
			//点击了分享事件
			ShareHelper.share(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected boolean onBackKeyPressed() {
		// Back is consumed and redirected only when showBottom is set.
		if (showBottom) {
			routerDivine();
			return true;
		}
		return super.onBackKeyPressed();
	}

	/**
	 * Supplies the reading's cards to the gallery, using each position as its item id.
	 */
	private class BrandCardAdapter extends BaseAdapter {

		private List<TarotBrand> brandList;

		public BrandCardAdapter(List<TarotBrand> brandList) {
			this.brandList = brandList;
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the gallery shows nothing.
			return brandList == null ? 0 : brandList.size();
		}

		@Override
		public TarotBrand getItem(int position) {
			return brandList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row gets a fresh holder stored as its tag, while a recycled row takes its
			// holder back from the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divine_brand, parent, false);
				holder = new ViewHolder();
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.imageView = convertView.findViewById(R.id.image);
			holder.textView = convertView.findViewById(R.id.text);
			TarotBrand brand = getItem(position);
			holder.imageView.setImageResource(ResourceConstants.getCardRes(brand.getCardIndex()));
			holder.textView.setText(brand.getName());
			return convertView;
		}

		private class ViewHolder {
			private ImageView imageView;
			private TextView textView;
		}
	}

	/**
	 * Does nothing before an adapter exists or for a position outside the card list. Otherwise it
	 * has the presenter render the selected card.
	 */
	private void onPageCountChange(int position) {
		if (cardAdapter == null) {
			return;
		}
		if (position >= cardAdapter.getCount() || position < 0) {
			return;
		}
		TarotBrand brand = cardAdapter.getItem(position);
		findPresenter(DivinePresenter.class).renderTarotData(brand);
	}

	/**
	 * The daily path calls this instead of setBrandList, so no adapter is set and gallery
	 * selection never renders anything there.
	 */
	private void addSingleBrand(String name, int resId) {
		gallery.setVisibility(View.GONE);
		View child = findViewById(R.id.layout_single);
		ImageView imageView = child.findViewById(R.id.image);
		imageView.setImageResource(resId);
		TextView text = child.findViewById(R.id.text);
		text.setText(name);
		child.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens the wish screen when tapped and turns off the default link underline, leaving the
	 * background color as the only styling.
	 */
	private class RouteSpan extends ClickableSpan {
		@Override
		public void onClick(@NonNull View widget) {
			new RouteAgent().routerWish(widget.getContext());
		}

		@Override
		public void updateDrawState(@NonNull TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Shared by the retry button, and by back and up when showBottom is set.
	 */
	private void routerDivine() {
		new RouteAgent().routerDivine(this);
	}
}
