/*
 * Mutable holder that pairs a numeric id with a content string; its setters store values without
 * any checks.
 */
package cc.daldalio.tarot.fortune.domain.model;

public class FaqModel {
    private String mContent;
    private long mId;



    public long getId() {
        return mId;
    }

    public String getContent() {
        return mContent;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
