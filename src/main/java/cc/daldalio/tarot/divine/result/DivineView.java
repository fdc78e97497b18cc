/*
 * Callbacks that DivinePresenter uses to fill the result screen, implemented by
 * DivineResultActivity. In setQuestion, the daily flag chooses the fixed daily text over the given
 * question.
 */
package cc.daldalio.tarot.divine.result;

import android.support.annotation.DrawableRes;

import cc.daldalio.tarot.data.divine.TarotBrand;

import java.util.List;

public interface DivineView {

	void setQuestion(boolean isDaily, String question);

	void setFormation(String formation);

	void setBrandExplain(String name, String text);

	void setBrandList(List<TarotBrand> brandList);

	void setSingleBrand(String cardName, @DrawableRes int drawable);

	void setDirection(String direction);

	void setFortune(String fortune);

	void setMean(String explain, int index);

	void showSingle(boolean yes);

}
