// Stand-in for Google Maps' MarkerOptions (not served): where a marker goes and its anchor.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	/**
	 * These fields are public here; Google Maps' MarkerOptions exposes getters instead.
	 */
	public LatLng position;
	public float anchorU = 0.5f;
	public float anchorV = 1.0f;

	public MarkerOptions anchor(float u, float v) {
		anchorU = u;
		anchorV = v;
		return this;
	}

	public MarkerOptions position(LatLng latLng) {
		position = latLng;
		return this;
	}
}
