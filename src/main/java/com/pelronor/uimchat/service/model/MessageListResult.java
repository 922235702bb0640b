/*
 * One page of messages; hasNext starts true until a caller clears it.
 */
package com.pelronor.uimchat.service.model;

import java.util.List;

public class MessageListResult {

    public boolean hasNext=true;
    public List<Message> msgList;

}
