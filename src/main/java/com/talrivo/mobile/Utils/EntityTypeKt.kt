package com.talrivo.mobile.Utils
