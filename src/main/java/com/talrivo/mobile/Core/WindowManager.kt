package com.talrivo.mobile.Core
