// Stand-in for Google Maps' GoogleMap (not served): keeps the camera and markers and writes them into its view.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
	private final TextView view;
	private CameraUpdate camera;
	private final StringBuilder markers = new StringBuilder();

	GoogleMap(TextView view) {
		this.view = view;
	}

	public void moveCamera(CameraUpdate update) {
		camera = update;
		show();
	}

	/**
	 * Returns nothing here, unlike Google Maps, whose addMarker gives the Marker it added.
	 */
	public void addMarker(MarkerOptions options) {
		markers.append("\nMarker at ").append(options.position).append(", anchor ")
				.append(options.anchorU).append(", ").append(options.anchorV);
		show();
	}

	private void show() {
		view.setText("Camera at " + camera.target + ", zoom " + camera.zoom + markers);
	}
}
