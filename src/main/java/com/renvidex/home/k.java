package com.renvidex.home;
