/*
 * Response carrying just the question_id of a new divination, exposed as a long through
 * getQuestion.
 */
package cc.daldalio.tarot.data.divine;

import cc.daldalio.tarot.http.TarotInfoEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DivineResultEntity extends TarotInfoEntity {

    @JsonProperty("question_id")
    private long question;

    public long getQuestion() {
        return question;
    }
}
