/*
 * Holds one step of a service: id, name, image reference, duration, text description and effect,
 * with getters and setters and no logic.
 */
package com.galrovel.customized.model;

public class ServerStep {
	private String server_step_id = "";
	private String server_step_name = "";
	private String image = "";
	/**
	 * Defaults to 5, so a step whose time is never set still reports 5; the other fields start as
	 * empty strings.
	 */
	private int step_time = 5;
	private String step_text_desc = "";
	private String step_effect = "";

	public String getImage() {
		return image;
	}

	public String getServer_step_id() {
		return server_step_id;
	}

	public String getServer_step_name() {
		return server_step_name;
	}

	public String getStep_effect() {
		return step_effect;
	}

	public String getStep_text_desc() {
		return step_text_desc;
	}

	public int getStep_time() {
		return step_time;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setServer_step_id(String server_step_id) {
		this.server_step_id = server_step_id;
	}

	public void setServer_step_name(String server_step_name) {
		this.server_step_name = server_step_name;
	}

	public void setStep_effect(String step_effect) {
		this.step_effect = step_effect;
	}

	public void setStep_text_desc(String step_text_desc) {
		this.step_text_desc = step_text_desc;
	}

	/**
	 * Stores any int unchecked, zero and negative values included.
	 */
	public void setStep_time(int step_time) {
		this.step_time = step_time;
	}
}
