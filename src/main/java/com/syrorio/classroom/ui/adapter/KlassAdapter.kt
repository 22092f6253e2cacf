/*
 * Binds each KlassEntity row by showing the class name, filling a horizontal nested list with the
 * names of its current groups, and expanding or collapsing the row's detail panel from a checkbox.
 * Checked rows are kept in selectedPositions by adapter position, so a recycled view gets back the
 * right state when it is bound again. Taps on the panel or on any group chip go to the one
 * OnKlassClickListener set through setOnItemClickListener, along with the row position and its
 * entity.
 */
package com.syrorio.classroom.ui.adapter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.syrorio.razT.R
import com.syrorio.razT.customview.SpacingItemDecoration
import com.syrorio.app.util.ScreenUtil
import raz.syrorio.razcommonlib.entity.ClassGroupEntity
import raz.syrorio.razcommonlib.entity.KlassEntity

class KlassAdapter(context: Context) : BaseItemAdapter<KlassEntity>(context, R.layout.item_klass, ArrayList()) {

    /**
     * Adapter positions of the rows whose checkbox is checked; every bind reads this list to set
     * the checkbox and the panel visibility.
     */
    val selectedPositions = ArrayList<Int>()
    private var listener3: OnKlassClickListener? = null
    /**
     * Read-only access to the listener stored by setOnItemClickListener; while it is null, clicks
     * do nothing.
     */
    val listener: OnKlassClickListener?
        get() = listener3

    override fun bindItem(holder: BaseViewHolder?, entity: KlassEntity?) {
        val tvKlass = holder?.getView<TextView>(R.id.tvKlassName)
        val cbKlass = holder?.getView<CheckBox>(R.id.cbKlass)
        val clKlass = holder?.getView<ConstraintLayout>(R.id.clKlass)
        val rvClass = holder?.getView<RecyclerView>(R.id.rvKlasses)
        // The position is captured once at bind time and then used by the checkbox and panel click
        // handlers below.
        var position = 0
        if (holder != null) {
            position = holder.adapterPosition
        }

        tvKlass?.text = entity?.class_name


        val klasses = ArrayList<String>()
        // When currentGroups is unset, it is seeded with the first class_group entry and stored on
        // the entity, so later binds of the same entity reuse that list.
        if (entity?.currentGroups == null) {
            entity?.currentGroups = ArrayList<ClassGroupEntity>()
            entity?.currentGroups!!.add(entity?.class_group?.get(0))
        }
        for (entity in entity?.currentGroups!!) {
            klasses.add(entity.group_name)
        }
        // The nested adapter is created once per view; later binds only replace its items, so the
        // layout manager and the spacing decoration are not added twice.
        var rvClasses = rvClass?.adapter as StringListAdapter2?
        if (rvClasses==null) {
            rvClasses = StringListAdapter2(context, klasses)
            rvClass?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvClass?.addItemDecoration(SpacingItemDecoration(ScreenUtil.dp2px(7f)))
            rvClass?.adapter = rvClasses
        }else {
            rvClasses.replaceItems(klasses)
        }

        if (selectedPositions.contains(position)) {
            cbKlass?.isChecked = true
            clKlass?.visibility=View.VISIBLE
        }else {
            cbKlass?.isChecked = false
            clKlass?.visibility=View.GONE
        }
        cbKlass?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if ((v as CheckBox).isChecked) {
                    selectedPositions.add(position)
                    clKlass?.visibility=View.VISIBLE
                }else {
                    // Removes the stored position value, not the element at that index.
                    selectedPositions.remove(position)
                    clKlass?.visibility=View.GONE
                }
            }
        })
        clKlass?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.onKlassClick(position,entity)
            }
        })
        rvClasses.setOnItemClickListener(object : BaseItemAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // Unlike the panel click, this reads adapterPosition when the click happens, not
                // the position captured at bind.
                listener?.onKlassClick(holder!!.adapterPosition,entity)
            }
        })
    }

    /**
     * 设置监听器
     */
    fun setOnItemClickListener(listener: KlassAdapter.OnKlassClickListener) {
        this.listener3 = listener
    }

    interface OnKlassClickListener {
        fun onKlassClick(position: Int, entity:KlassEntity?)
    }
}
