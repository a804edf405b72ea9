package com.talrivo.mobile.DataModels.Rollup
