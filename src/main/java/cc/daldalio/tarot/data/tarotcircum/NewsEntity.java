/*
 * Reply entity carrying a single news string, filled from the news key.
 */
package cc.daldalio.tarot.data.tarotcircum;

import cc.daldalio.tarot.http.TarotInfoEntity;

public class NewsEntity extends TarotInfoEntity {
    private static final long serialVersionUID = 1;
	private String news;

	public String getNews() {
		return news;
	}
}
