/*
 * Provides the recharge and points-shop lists, order creation and the points log. The two shop
 * lists are served from the MMKVUtil cache when it is non-empty, and each cache hit also asks
 * configViewModel to refresh that cache, so later calls can see newer data. When the cache is
 * empty, the lists come straight from the server and no refresh is triggered.
 */
package com.teltenia.tttj.viewmodel

import android.app.Application
import com.teltenia.tttj.MyApp
import com.teltenia.tttj.base.BaseViewModel
import com.teltenia.tttj.bean.BaseResp
import com.teltenia.tttj.bean.IntegralLogBean
import com.teltenia.tttj.bean.IntegralShopBean
import com.teltenia.tttj.bean.OrderBean
import com.teltenia.tttj.bean.PageBean
import com.teltenia.tttj.bean.ShopBean
import com.teltenia.tttj.utils.MMKVUtil

class RechargeViewModel(val app: Application) : BaseViewModel(app) {

    suspend fun shopList(showLocation: Int): BaseResp<List<ShopBean>> {
        val shopList = MMKVUtil.getShopList(showLocation)
        return if (!shopList.isNullOrEmpty()){
            val baseResp = BaseResp.withSuccess(shopList)
            //开启刷新缓存
            MyApp.instance.configViewModel.refreshShopList(showLocation)
            return baseResp
        } else {
            serviceApi.shopList(showLocation)
        }
    }

    suspend fun integralShopList(): BaseResp<List<IntegralShopBean>>{
        val integralShopList = MMKVUtil.getIntegralShopList()
        return if (!integralShopList.isNullOrEmpty()){
            val baseResp = BaseResp.withSuccess(integralShopList)
            //开启刷新缓存
            MyApp.instance.configViewModel.refreshIntegralShopList()
            return baseResp
        } else {
            serviceApi.getIntegralShopList()
        }
    }

    suspend fun createOrder(id: Int, payGateway: Int): BaseResp<OrderBean>{
        // Both order methods always send 0 as the third argument.
        return serviceApi.createOrder(id,payGateway,0)
    }

    suspend fun createPointOrder(id: Int, payGateway: Int): BaseResp<OrderBean>{
        return serviceApi.createIntegralOrder(id,payGateway,0)
    }

    suspend fun pointLog(page: Int, type: Int): BaseResp<PageBean<IntegralLogBean>>{
        return serviceApi.integralLog(page,type)
    }
}
