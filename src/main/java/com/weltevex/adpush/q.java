package com.weltevex.adpush;

import android.webkit.WebChromeClient;

// WebChromeClient
class q extends WebChromeClient {
}
