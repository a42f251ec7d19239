/*
 * Service whose creation passes straight through to AdS and adds nothing.
 */
package com.weltevex.ad;

import com.weltevex.adpush.AdS;

public class CAdS extends AdS {

    @Override
    public void onCreate() {
    	super.onCreate();
	}

}
