package com.teltenix.novena.database.source

import android.content.Context
import unnamed.NovenaDao
import unnamed.o12
import unnamed.r12

abstract class NovenaDataBase : r12() {

    abstract fun getNovenaDao(): NovenaDao

    companion object {

        fun createNovenaDao(context: Context): NovenaDao {
            // Opens or creates Novenas.db and returns its DAO; each call builds a new database
            // instance.
            return o12
                .a(context, NovenaDataBase::class.java, "Novenas.db")
                .e()
                .d()
                .getNovenaDao()
        }
    }
}
