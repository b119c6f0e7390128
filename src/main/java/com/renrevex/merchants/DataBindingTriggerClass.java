package com.renrevex.merchants;

/**
 * {@link androidx.databinding.DataBinderMapperImpl#DataBinderMapperImpl()}
 *     {@link androidx.databinding.DataBinderMapperImpl#getDataBinder(DataBindingComponent, View, int)}
 *         {@link androidx.databinding.DataBinderMapperImpl#getLayoutId(String)}
 *             {@link androidx.databinding.DataBinderMapperImpl#INTERNAL_LAYOUT_ID_LOOKUP}
 */
public class DataBindingTriggerClass{}
