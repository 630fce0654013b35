/*
 * Holds one user's review: who wrote it, three separate scores and the text. The scores are kept
 * as Strings, not numbers, so a caller must parse them before summing or averaging. Every field
 * starts as an empty string, so an unset score reads as empty text.
 */
package com.galrovel.customized.model;

public class Comment {
	private String user_id = "";                         //用户ID
	private String user_name = "";                        //用户名称
	/**
	 * Empty by default, which fails to parse as a number, so check before converting.
	 */
	private String punctuality_grade = "";                //准时打分
	private String profession_grade = "";                  //专业/综合能力打分
	private String communication_grade = "";               //沟通打分
	private String comment = "";                      //评论内容
	
	public String getComment() {
		return comment;
	}
	public String getCommunication_grade() {
		return communication_grade;
	}
	public String getProfession_grade() {
		return profession_grade;
	}
	public String getPunctuality_grade() {
		return punctuality_grade;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setCommunication_grade(String communication_grade) {
		this.communication_grade = communication_grade;
	}
	public void setProfession_grade(String profession_grade) {
		this.profession_grade = profession_grade;
	}
	public void setPunctuality_grade(String punctuality_grade) {
		this.punctuality_grade = punctuality_grade;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	
	
}
