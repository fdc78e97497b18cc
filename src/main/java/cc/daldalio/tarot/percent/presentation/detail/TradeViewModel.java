/*
 * Row data for TradeRecordAdapter: display text, a time in milliseconds, and an icon given either
 * as a drawable id or as a URL.
 */
package cc.daldalio.tarot.percent.presentation.detail;

class TradeViewModel {
    /**
     * 0 means unset; the adapter then falls back to iconUrl.
     */
    private int iconResId;
    private String iconUrl;
    private String name;
    private long formatTime;

    public TradeViewModel(String name, long formatTime) {
        this.name = name;
        this.formatTime = formatTime;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public long getFormatTime() {
        return formatTime;
    }
}
