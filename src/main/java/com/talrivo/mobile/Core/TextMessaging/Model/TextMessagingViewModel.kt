package com.talrivo.mobile.Core.TextMessaging.Model
