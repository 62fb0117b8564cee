/*
 * Plain holder for one video's url, date, title and duration text.
 */
package com.dalvavio.partners;

import java.util.Date;

public class VideoItem{
    public String url;
	public Date date;
	public String title;
	public String duration;
}
