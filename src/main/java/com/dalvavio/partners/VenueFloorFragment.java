/*
 * Shows a venue floor map as a PDF from the app's assets, for the VenueItem that newImpl stores
 * under "item". The progress bar in the layout is hidden once the PDF finishes loading.
 */
package com.dalvavio.partners;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;

public class VenueFloorFragment extends Fragment {
	private VenueItem item;

	@Override
	public void onCreate(Bundle savedState){
		super.onCreate(savedState);
		item = getArguments().getParcelable("item");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_floor_map, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedState) {
		super.onViewCreated(view, savedState);

		PDFView pdfView = (PDFView)view.findViewById(R.id.pdfview);

		// The asset name comes from the conference field: conference vegas gives
		// venuemap-vegas.pdf.
		pdfView
				.fromAsset("venuemap-" + item.conference + ".pdf")
				.onLoad(new OnLoadCompleteListener() {
					@Override
					public void loadComplete(int i) {
						getView().findViewById(R.id.progress_bar).setVisibility(View.GONE);
					}
				})
				.load();
	}

	public static VenueFloorFragment newImpl(VenueItem item) {
		Bundle args = new Bundle();
		// Uses the same key that onCreate reads.
		args.putParcelable("item", item);

		VenueFloorFragment impl = new VenueFloorFragment();
		impl.setArguments(args);

		return impl;
	}
}
