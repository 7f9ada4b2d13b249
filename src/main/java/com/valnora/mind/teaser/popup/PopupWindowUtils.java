/*
 * Cuts text longer than cutOff to its first cutOff characters plus "...", for example "abcdef"
 * with 3 gives "abc..."; null or shorter text comes back unchanged.
 */
package com.valnora.mind.teaser.popup;

public class PopupWindowUtils 
{
	
	public static String truncate(String text, int cutOff) 
	{
        if (text != null && text.length() > cutOff) 
        {
          text = text.substring(0, cutOff);
          text = text + "...";
        }
        return text;
    }
	 
}
