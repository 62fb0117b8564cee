// Stand-in for the PDF view's load listener (its library is a native renderer, not served).
package com.joanzapata.pdfview.listener;

public interface OnLoadCompleteListener {
	void loadComplete(int nbPages);
}
