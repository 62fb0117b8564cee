package com.dalvavio.partners;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class VenueMapFragment extends Fragment{
	protected GoogleMap googleMap;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_venue_map, container, false);
	}

	@Override
	public void onViewCreated(View v, Bundle savedState){
		super.onViewCreated(v, savedState);

		// The map fragment is declared in this fragment's layout, so it is in the child manager,
		// which also removes it when this fragment goes.
		FragmentManager fm = getChildFragmentManager();
		GoogleMap map = SupportMapFragment.class.cast(fm.findFragmentById(R.id.venue_map)).getMap();
		// Camera and marker share one point, the Las Vegas venue, at zoom level 16.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(36.110, -115.154), 16));
		// An anchor of (0, 1) puts the marker image's bottom-left corner on the point.
		map.addMarker(new MarkerOptions().anchor(0.0f, 1.0f).position(new LatLng(36.110, -115.154)));
	}
}
