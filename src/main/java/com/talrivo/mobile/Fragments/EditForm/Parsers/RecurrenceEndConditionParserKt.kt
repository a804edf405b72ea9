package com.talrivo.mobile.Fragments.EditForm.Parsers
