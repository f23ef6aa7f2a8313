/*
 * An audio node that pairs a ResourceInfo with an array of child AudioElements, which may
 * themselves be messages or rules. The setters store the given references without copying them.
 * equals and hashCode compare both fields by value, element by element, so a nested tree compares
 * deeply through each child's own equals.
 */
package com.fenvovel.resource.data;

import java.util.Arrays;

import com.fenvovel.resource.ResourceConstants;

public class AudioMessage extends AudioElement {
	
	public AudioMessage (){}
	
	public int getType() {
		return ResourceConstants.TYPE_MSG_AUDIO;
	}
	/**
	 * May be null. equals and hashCode treat null as a distinct value.
	 */
	private ResourceInfo resourceInfo;
	private AudioElement[] children ;
	/**
	 * @return the resourceInfo
	 */
	public ResourceInfo getResourceInfo() {
		return resourceInfo;
	}
	/**
	 * @param resourceInfo the resourceInfo to set
	 */
	public void setResourceInfo(ResourceInfo resourceInfo) {
		this.resourceInfo = resourceInfo;
	}
	/**
	 * @return the children
	 */
	public AudioElement[] getChildren() {
		return children;
	}
	/**
	 * @param children the children to set
	 */
	public void setChildren(AudioElement[] children) {
		this.children = children;
	}
	
	
	public int hashCode()
	{
	   // With both fields null, the result is 31*1+0 = 31, then 31*31+0 = 961.
	   // Arrays.hashCode(null) gives 0.
	   int PRIME = 31;
	   int result = 1;
	   result = PRIME * result + (resourceInfo == null ? 0 : resourceInfo.hashCode());	   
	   result = PRIME * result + Arrays.hashCode(children);
	   return result;
	}
	
	public boolean equals(Object obj)
	{
	   if (this == obj)
	     {
	     return true;
	     }
	   if (obj == null)
	     {
	     return false;
	     }
	   // An exact class match is required, so a subclass instance never equals an AudioMessage.
	   if (getClass() != obj.getClass())
	     {
	     return false;
	     }
	   AudioMessage other = (AudioMessage)obj;
	   if (resourceInfo == null ? other.resourceInfo != null : !resourceInfo.equals(other.resourceInfo))
	     {
	     return false;
	     }	   
 
	   // Two null arrays count as equal, and a null array never equals a non-null one.
	   return Arrays.equals(children, other.children);
	}
	
	public String toString()
	{
	   return "AudioMessage[resourceInfo=" + resourceInfo
	      + ",children=" + Arrays.toString(children) + "]";
	}
	
	

}
