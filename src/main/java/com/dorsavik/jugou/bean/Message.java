/*
 * A message that Simple XML parses from XML and that Room stores as an entity keyed by message_id,
 * which also has a unique index. time is set from the clock when the object is built and is not
 * persisted. getSendTime prefers the parsed at attribute and falls back to time. clone makes a
 * shallow copy.
 */
package com.dorsavik.jugou.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Entity(indices = {@Index(value = {"message_id"}, unique = true)})
@Root(strict = false)
public class Message implements Cloneable {

    // These type labels are static strings; Room ignores static fields, so they do not become
    // columns.
    public static String Inform = "notification";
    public static String Activity = "activity";
    public static String Order = "logisticsOrder";


    @Element(required = false)
    public String subject;
    // Holds the XML id attribute and is also the Room primary key.
    @NonNull
    @PrimaryKey
    @Attribute(name = "id", required = false)
    public String message_id;
    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;
    @Attribute(required = false)
    public String at;
    @Element(required = false)
    public String body;
    @Element(required = false)
    public String url;
    @Attribute(required = false)
    public String type;
    @Element(required = false)
    public String picture;
    @Attribute(required = false)
    public String systemMessageType;
    @Ignore
    public long time = System.currentTimeMillis();// 时间戳
    @Element(required = false)
    public String button;

    // Parses at as a decimal long; on null or non-numeric input the exception is swallowed and
    // time is returned. Example: at "12345" gives 12345, while at null gives the construction
    // time.
    public long getSendTime() {
        long result = time;
        try {
            result = Long.parseLong(at);
        } catch (Exception e) {

        }
        return result;
    }

    // Shallow copy made by Object.clone: the copy shares the original's string references and
    // copies the long time value; the covariant return type means callers need no cast.
    @Override
    public Message clone() throws CloneNotSupportedException {
        return (Message) super.clone();
    }
}
