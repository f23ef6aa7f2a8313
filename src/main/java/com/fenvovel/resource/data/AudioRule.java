/*
 * A rule node built from a numeric ruleId, a list of int arguments and a list of nested
 * AudioElement arguments. Rules and messages can therefore nest inside each other. getType reports
 * TYPE_AUDIO_PROMPT. Equality, hashing and toString combine all three fields, walking the nested
 * arguments through their own methods.
 */
package com.fenvovel.resource.data;

import java.util.Arrays;

import com.fenvovel.resource.ResourceConstants;

public class AudioRule extends AudioElement{

	public int getType() {
		return ResourceConstants.TYPE_AUDIO_PROMPT;
	}
	/**
	 * Both array fields may be null, and every comparison and hash below accepts null.
	 */
	private int ruleId;
	private int[] intArgs;
	private AudioElement[] nodeArgs;
	/**
	 * @return the ruleId
	 */
	public int getRuleId() {
		return ruleId;
	}
	/**
	 * @param ruleId the ruleId to set
	 */
	public void setRuleId(int ruleId) {
		this.ruleId = ruleId;
	}
	/**
	 * @return the intArgs
	 */
	public int[] getIntArgs() {
		return intArgs;
	}
	/**
	 * @param intArgs the intArgs to set
	 */
	public void setIntArgs(int[] intArgs) {
		this.intArgs = intArgs;
	}
	/**
	 * @return the nodeArgs
	 */
	public AudioElement[] getNodeArgs() {
		return nodeArgs;
	}
	/**
	 * @param nodeArgs the nodeArgs to set
	 */
	public void setNodeArgs(AudioElement[] nodeArgs) {
		this.nodeArgs = nodeArgs;
	}
	
    public int hashCode()
    {
       final int PRIME = 31;
       int result = 1;
       // Example: with ruleId 5 and both arrays null, the result is 31+5 = 36, then 36*31 = 1116,
       // then 1116*31 = 34596.
       result = PRIME * result + ruleId;
       result = PRIME * result + Arrays.hashCode(intArgs);
       result = PRIME * result + Arrays.hashCode(nodeArgs);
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
       // Requires the exact same class, as AudioMessage does.
       if (getClass() != obj.getClass())
         {
         return false;
         }
       AudioRule other = (AudioRule)obj;
       if (ruleId != other.ruleId)
         {
         return false;
         }
       // Arrays are compared by content, so two separate arrays holding equal values match.
       if (!Arrays.equals(intArgs, other.intArgs))
         {
         return false;
         }
       if (!Arrays.equals(nodeArgs, other.nodeArgs))
         {
         return false;
         }
       return true;
    }
    
    public String toString()
    {
       // Arrays.toString calls toString on each nested element, so the output spells out the whole
       // subtree.
       return "AudioRule[ruleId=" + getRuleId() + ",intArgs="
          + Arrays.toString(intArgs) + ",nodeArgs="
          + Arrays.toString(nodeArgs) + "]";
    }



}
