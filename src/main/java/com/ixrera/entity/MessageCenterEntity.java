/*
 * Holds one message-centre entry: id, title, type, details text and time, kept as plain fields.
 */
package com.ixrera.entity;

/**
 * 消息中心的一条推送消息(MessageDb 从 MessageTable 读出)。
 */
public class MessageCenterEntity {

	/**
	 * An int id, 0 when unset.
	 */
	private int id;
	private String title;
	private String msgtype;
	private String details;
	/**
	 * The time is stored as an unparsed string, so sorting entries by time needs parsing or a
	 * fixed format.
	 */
	private String time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
