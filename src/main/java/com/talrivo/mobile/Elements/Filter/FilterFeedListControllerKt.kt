package com.talrivo.mobile.Elements.Filter
