/*
 * Turns the questions JSON string into a list split on Strings.PATTERN_SEPARATOR_POUND.
 */
package cc.daldalio.tarot.data.divine;

import cc.daldalio.tarot.http.TarotInfoEntity;
import cc.daldalio.tarot.uitls.Strings;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;

public class QuestionEntity extends TarotInfoEntity {

    private static final long serialVersionUID = 1L;
    private List<String> questionList;

    @JsonProperty("questions")
    public void setQuestion(String question) {
        // Empty input leaves questionList as it was, which is null if nothing has set it. The list
        // from Arrays.asList is fixed-size, so add or remove throws.
        if (!Strings.isEmpty(question)) {
            questionList = Arrays.asList(Strings.split(question, Strings.PATTERN_SEPARATOR_POUND));
        }
    }

    public List<String> getQuestionList() {
        return questionList;
    }


}
