package com.talrivo.mobile.Fragments.Voyager.Field
