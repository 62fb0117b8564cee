/*
 * Three public string fields, any of which may be null, with no behaviour.
 */
package com.dalvavio.partners;

/**
 * Plain holder filled by ResourceItemTransformer. The file size stays as text.
 */
public class ResourceItem {
	public String name;
	public String type;
	public String fileSize;
}
