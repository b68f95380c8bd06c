/*
 * Carries the outcome of one asked question: a success flag, the question text, a type string
 * checked by isCrux and isMatch, and slots for a crux reply or a list of match replies.
 */
package com.rallenor.club.common.persistence.chat;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@NoArgsConstructor
public class SmartReply {
    public final static String TYPE_CRUX="crux";
    public final static String TYPE_MATCH="match";

    private boolean isSucc;
    private String type;
    private String askContent;
    private CruxReply cruxReply;
    private List<MatchReply> matchReplyList;

    /**
     * Sets only type, question and success flag; cruxReply and matchReplyList stay null until set.
     */
    public SmartReply(String type, String askContent,boolean isSucc){
        this.type = type;
        this.isSucc = isSucc;
        this.askContent=askContent;
    }

    /**
     * Calling equals on the constant makes a null type return false instead of throwing.
     */
    public boolean isCrux(){
        return TYPE_CRUX.equals(type);
    }
    public boolean isMatch(){
        return TYPE_MATCH.equals(type);
    }
}
