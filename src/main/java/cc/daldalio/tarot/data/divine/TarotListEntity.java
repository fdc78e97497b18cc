/*
 * Builds a list of divination records from three parallel JSON arrays: question_list,
 * question_face_list and question_face_edge_list. Each setter writes element i into record i and
 * creates records as needed, so the arrays can be bound in any order. The record at position i
 * then combines the question, avatar and frame at that index. If the arrays differ in length, the
 * extra records carry only the fields from the longer arrays. ensureList creates the list on the
 * first setter call.
 */
package cc.daldalio.tarot.data.divine;

import android.text.TextUtils;
import android.util.Base64;

import cc.daldalio.tarot.http.TarotInfoEntity;
import cc.daldalio.tarot.model.DivineRecord;
import cc.daldalio.tarot.uitls.Strings;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class TarotListEntity extends TarotInfoEntity {

    private static final long serialVersionUID = 1L;
    private List<DivineRecord> recordList;

    /**
     * Null if none of the three setters ran, and empty if they ran only with null or empty lists.
     */
    public List<DivineRecord> getRecordList() {
        return recordList;
    }


    @JsonProperty("question_count")
    private int questionCount;

    public int getQuestionCount() {
        return questionCount;
    }

    @JsonProperty("question_list")
    public void setQuestionList(List<String> questionList) {
        ensureList();
        if(questionList != null && !questionList.isEmpty()){

            // The size is taken before the loop, and once i reaches it each new record is appended
            // at index i, which keeps positions aligned. For example, with 2 records and 3
            // questions, questions 0 and 1 fill the existing records and question 2 creates a
            // third.
            int size = recordList.size();
            String entry;
            DivineRecord record;
            for(int i = 0;i<questionList.size();i++){

                if(size > i){
                    record = recordList.get(i);
                }else {
                    record = new DivineRecord();
                    recordList.add(record);
                }
                entry = questionList.get(i);
                // An empty entry still keeps its slot as a record with no base fields, so later
                // entries stay on their index.
                recordBaseInfo(record,entry);
            }
        }
    }

    @JsonProperty("question_face_list")
    public void setFaceList(List<String> faceList) {
        ensureList();
        if(faceList != null && !faceList.isEmpty()){
            int size = recordList.size();
            String faceUrl;
            DivineRecord record;
            for(int i = 0;i<faceList.size();i++){

                if(size > i){
                    record = recordList.get(i);
                }else {
                    record = new DivineRecord();
                    recordList.add(record);
                }
                faceUrl = faceList.get(i);
                // Values starting with http or www are kept as URLs, and any other non-empty value
                // is treated as Base64 and decoded with the platform charset. If decoding throws,
                // the stack trace is printed and the raw string is stored.
                if(!Strings.isEmpty(faceUrl) && !faceUrl.startsWith("http") &&!faceUrl.startsWith("www") ){

                    try {
                        faceUrl = new String(Base64.decode(faceUrl, Base64.DEFAULT));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                record.setAvatarUrl(faceUrl);
            }
        }
    }

    @JsonProperty("question_face_edge_list")
    public void setEdgeList(List<String> edgeList) {
        ensureList();

        if(edgeList != null && !edgeList.isEmpty()){
            int size = recordList.size();
            String edgeUrl;
            DivineRecord record;
            for(int i = 0;i<edgeList.size();i++){

                if(size > i){
                    record = recordList.get(i);
                }else {
                    record = new DivineRecord();
                    recordList.add(record);
                }
                edgeUrl = edgeList.get(i);
                record.setHeaderFrame(edgeUrl);
            }
        }
    }

    private void ensureList(){
        if(recordList == null){

            recordList = new ArrayList<DivineRecord>();
        }

    }

    private void recordBaseInfo(DivineRecord record,String source){

        if(Strings.isEmpty(source)){

            return ;
        }
        // Fields are id#nickname#question#formation#divineType#time. An id that is empty, not all
        // digits or too large for a long is skipped, leaving the record's id unset.
        String[] fields = Strings.split(source,Strings.PATTERN_SEPARATOR_POUND);
        if(fields.length > 0 && !fields[0].isEmpty() && TextUtils.isDigitsOnly(fields[0])){
            try {
                record.setId(Long.parseLong(fields[0]));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if(fields.length > 1){

            record.setNikeName(fields[1]);
        }
        if(fields.length > 2){

            record.setQuestion(fields[2]);
        }
        if(fields.length > 3){

            record.setFormation(fields[3]);
        }
        if(fields.length > 4){

            record.setDivineType(fields[4]);
        }
        if(fields.length > 5){

            record.setTime(fields[5]);
        }

    }
}
