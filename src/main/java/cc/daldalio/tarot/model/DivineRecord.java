/*
 * Mutable holder for one record (占卜记录): an id, the person's avatar, name and header frame, the
 * question asked, type and formation labels, a count, and a time kept as text. Each field has a
 * plain getter and setter with no checks, so null strings and any int or long value are stored and
 * returned exactly as given.
 */
package cc.daldalio.tarot.model;

/**
 * 占卜记录
 */
public class DivineRecord {
    /**
     * Primitive long, so a record whose id was never set reads back as 0, not null.
     */
    private long id;

    private String avatarUrl;

    private String nikeName;

    private String question;

    private String resultType;

    private String divineType;

    private String formation;

    /**
     * Primitive int, so it defaults to 0 when never set.
     */
    private int brandCount;

    /**
     * Stored as a String and never parsed here, so whatever format the setter receives is returned
     * unchanged.
     */
    private String time;

    private String headerFrame;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public String getDivineType() {
        return divineType;
    }

    public void setDivineType(String divineType) {
        this.divineType = divineType;
    }

    public String getFormation() {
        return formation;
    }

    public void setFormation(String formation) {
        this.formation = formation;
    }

    public int getBrandCount() {
        return brandCount;
    }

    public void setBrandCount(int brandCount) {
        this.brandCount = brandCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHeaderFrame() {
        return headerFrame;
    }

    public void setHeaderFrame(String headerFrame) {
        this.headerFrame = headerFrame;
    }
}
